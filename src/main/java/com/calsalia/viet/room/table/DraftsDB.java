package com.calsalia.viet.room.table;

import android.arch.b.b.a_2;
import android.arch.b.b.g;
import android.arch.b.b.l;
import android.arch.b.b.p;
import android.support.annotation.af;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Row of the "drafts" table; the pair of token and draft_key is declared unique, and draft_key is
 * indexed on its own as well.
 */
@Data
@Builder
@g(
        a = "drafts",
        b = {@l(a = {"token", "draft_key"}, c = true), @l(a = "draft_key")}
)
@NoArgsConstructor

public class DraftsDB {
    // The key is marked with a = true, so an id left at 0 here lets the table assign one on
    // insert.
    @a_2(
            a = "id"
    )
    @p(a = true)
    @af
    private int id;

    @a_2(
            a = "token"
    )
    @af
    private String token;

    @a_2(
            a = "draft_key"
    )
    @af
    private String draftKey;

    @a_2(
            a = "draft_value"
    )
    private String draftValue;

    // Both token and draftKey are checked before any field is set; either being null throws
    // NullPointerException naming that field.
    public DraftsDB(@af int id, @af String token, @af String draftKey, String draftValue) {
        if (token == null) {
            throw new NullPointerException("token");
        }
        if (draftKey == null) {
            throw new NullPointerException("draftKey");
        }
        this.id = id;
        this.token = token;
        this.draftKey = draftKey;
        this.draftValue = draftValue;
    }

    public void setToken(@af String token) {
        if (token == null) {
            throw new NullPointerException("token");
        }
        this.token = token;
    }

    public void setDraftKey(@af String draftKey) {
        if (draftKey == null) {
            throw new NullPointerException("draftKey");
        }
        this.draftKey = draftKey;
    }
}
