package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the Baidu map SDK's SuggestionSearch: asks a place-suggestion service
 * (GET /place/v2/suggestion?query=&region=&output=json, at the host named by the setting
 * "baidu.map.server", Baidu's own by default) over OkHttp and answers on the main thread with the
 * places found, in the service's order; a failed request answers an empty list.
 */
public class SuggestionSearch {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null) return false;
        // The request carries no access key, and nothing checks that SDKInitializer.initialize ran
        // first, which the Baidu SDK requires before any search.
        HttpUrl url = HttpUrl.get(System.getProperty("baidu.map.server", "https://api.map.baidu.com"))
                .newBuilder().addPathSegments("place/v2/suggestion")
                .addQueryParameter("query", option.keyword)
                .addQueryParameter("region", option.city == null ? "" : option.city)
                .addQueryParameter("output", "json").build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure reaches the listener as an empty list with no error set, unlike the
                // SDK, whose result reports the error.
                answer(new ArrayList<SuggestionResult.SuggestionInfo>());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
                try (ResponseBody body = response.body()) {
                    Answer answer = new Gson().fromJson(body.charStream(), Answer.class);
                    if (answer != null && answer.status == 0 && answer.result != null) {
                        for (Answer.Place p : answer.result) {
                            if (p.location != null) {
                                found.add(new SuggestionResult.SuggestionInfo(new LatLng(p.location.lat, p.location.lng)));
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    // not the service's answer: nothing found
                }
                answer(found);
            }
        });
        return true;
    }

    private void answer(final List<SuggestionResult.SuggestionInfo> found) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetSuggestionResult(new SuggestionResult(found));
                }
            }
        });
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    /** The service's answer: status 0 and the places, each with its location. */
    private static class Answer {
        int status;
        List<Place> result;

        private static class Place {
            Location location;
        }

        private static class Location {
            double lat;
            double lng;
        }
    }
}
