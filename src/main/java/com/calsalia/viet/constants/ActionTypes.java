/*
 * Action name strings held in a source-retained annotation type, whose fields are implicit
 * compile-time constants inlined into every caller.
 */
package com.calsalia.viet.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionTypes {
    String VIEW_DETAIL = "view_detail";
    String SEND_MESSAGE = "send_message";
    String SET_STAFF = "set_staff";
    String BAN = "ban";
    String BLOCK = "block";
    String TOGGLE_BOOKMARK = "toggle_bookmark";
    String TOGGLE_LIKE = "toggle_like";
    String PLAY_AUDIO = "play_audio";
    String VIEW_PROFILE = "view_profile";
    String DELETE_ITEM = "delete_item";
    String VIEW_IMAGE = "view_image";

    String RE_POST = "re_post";
    /**
     * Uses a hyphen, unlike the underscored names, so comparisons need this exact text.
     */
    String READ_ED = "read-ed";
    String SHARE = "share";

    String ACCEPT_INVITE = "accept_invite";
    String FOLLOW = "follow";
}
