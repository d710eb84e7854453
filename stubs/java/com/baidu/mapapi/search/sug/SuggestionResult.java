package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** Stand-in for the Baidu map SDK's SuggestionResult: the places found for a keyword. */
public class SuggestionResult {

    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {

        private final LatLng pt;

        SuggestionInfo(LatLng pt) {
            this.pt = pt;
        }

        public LatLng getPt() {
            return pt;
        }
    }
}
