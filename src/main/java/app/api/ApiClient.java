package app.api;

import android.content.Context;

import com.dalbenia.srigayatri.activity.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit clients for {@link ApiService}: plain-text bodies through the scalars
 * converter, JSON through Gson.
 */
public class ApiClient {

    /**
     * The string is used as the base URL as is, so it must already end in "/"; Retrofit rejects a
     * base URL without the trailing slash.
     */
    public static Retrofit createApiRetrofit(Context context) {
        return build(context.getString(R.string.api_url));
    }

    /** The teacher uploads go to the web portal's API. */
    public static Retrofit createTeacherRetrofit(Context context) {
        // The trailing slash on "/api/" is required by Retrofit's base URL rule.
        return build(context.getString(R.string.payonline_url) + "/api/");
    }

    private static Retrofit build(String baseUrl) {
        // Scalars goes first because Retrofit tries converters in order; String replies stay raw
        // text, and every other type falls through to Gson.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
