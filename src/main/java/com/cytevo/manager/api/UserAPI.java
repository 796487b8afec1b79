/*
 * Keeps the inherited base URL unchanged; the override only delegates to the superclass.
 */
package com.cytevo.manager.api;

import com.cytevo.manager.api.generated.UserAPIGenerated;

public class UserAPI extends UserAPIGenerated {

    @Override
    protected String getApiBaseUrl() {
        return super.getApiBaseUrl();
    }
}
