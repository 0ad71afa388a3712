/*
 * Room entity for the drafts table, storing a string value under a token and draft key pair; the
 * unique index on both columns allows at most one row per pair, and a second index on draft_key
 * alone serves lookups by key. Lombok adds accessors and a builder, and the explicit constructor
 * and setters reject a null token or key.
 */
package com.calsalia.viet.room.table;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@Entity(
        tableName = "drafts",
        indices = {@Index(value = {"token", "draft_key"}, unique = true), @Index("draft_key")}
)
@NoArgsConstructor

public class DraftsDB {
    @ColumnInfo(
            name = "id"
    )
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int id;

    @ColumnInfo(
            name = "token"
    )
    @NonNull
    private String token;

    @ColumnInfo(
            name = "draft_key"
    )
    @NonNull
    private String draftKey;

    @ColumnInfo(
            name = "draft_value"
    )
    private String draftValue;

    public DraftsDB(@NonNull int id, @NonNull String token, @NonNull String draftKey, String draftValue) {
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

    public void setToken(@NonNull String token) {
        if (token == null) {
            throw new NullPointerException("token");
        }
        this.token = token;
    }

    public void setDraftKey(@NonNull String draftKey) {
        if (draftKey == null) {
            throw new NullPointerException("draftKey");
        }
        this.draftKey = draftKey;
    }
}
