/*
 * Turns author responses into author entities, copying names, label and group fields and rewriting
 * each avatar into an absolute URL; the single shared instance does all the mapping.
 */
package fr.telrobex.apps.info.data.content;

import fr.telrobex.apps.info.data.entity.contentdetail.AuthorEntity;
import fr.telrobex.apps.info.data.entity.contentdetail.response.AuthorResponse;

import java.util.ArrayList;
import java.util.List;

import java.util.regex.Pattern;

public final class AuthorMapper {
    public static final int $stable = 0;
    public static final AuthorMapper INSTANCE = new AuthorMapper();

    private static final String PATTERN_AVATAR_URL = "^(http|https)://(mobile|www).newsportal.example/";

    private AuthorMapper() {

    }

    // Avatars not already on the site host are relative paths and get the stream host prepended.
    private final String getAvatar(String avatar) {
        // A missing avatar becomes an empty string, not a bare stream-host prefix.
        if (avatar == null) return "";
        Pattern regex = Pattern.compile(PATTERN_AVATAR_URL);
        return regex.matcher(avatar).find() ? avatar : "https://stream.newsportal.example"+avatar ;
    }

    private final AuthorEntity toEntity(AuthorResponse response) {
        return new AuthorEntity(
                response.getFirstname(),
                response.getLastname(),
                getAvatar(response.getAvatar()),
                response.getLabel(),
                response.getGroup(),
                response.getGroupDisplayName()
        );
    }

    public final List<AuthorEntity> toAuthorEntities(List<AuthorResponse> list) {
        List<AuthorEntity> authorsEntity = new ArrayList<>();
        // A null input list yields an empty list, never null.
        if (list != null) {
            for (AuthorResponse response : list) {
                authorsEntity.add(INSTANCE.toEntity(response));
            }
        }
        return authorsEntity;
    }
}
