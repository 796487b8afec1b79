/*
 * Builds the export client's base URL from its flavor: the flavor names the host, except
 * "pokemon", which is sent as "poketcg".
 */
package com.cytevo.manager.api;

import com.cytevo.manager.api.generated.ExportAPIGenerated;

public class ExportAPI extends ExportAPIGenerated {
    private String flavor;

    public ExportAPI(String flavor) {
        this.flavor = flavor;
    }

    @Override
    protected String getApiBaseUrl() {
        String source = this.flavor;
        if (this.flavor.equals("pokemon")) {
            source = "poketcg";
        }
        return "https://api-" + source + ".tcgsync.example/";
    }
}
