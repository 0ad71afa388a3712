/*
 * The answer VietApplication.refreshProfile reads; its "data" object becomes the UserPermission
 * kept there when it is non-null.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.UserPermission;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PermissionResponse extends BaseResponse {
    @SerializedName("data")
    private UserPermission userPermission;
}
