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

    /** The client last built from the app's resources; getRetrofit() has no Context to read them. */
    private static Retrofit retrofit;

    public static Retrofit createApiRetrofit(Context context) {
        retrofit = build(context.getString(R.string.api_url));
        return retrofit;
    }

    /** The teacher uploads go to the web portal's API. */
    public static Retrofit createTeacherRetrofit(Context context) {
        return build(context.getString(R.string.payonline_url) + "/api/");
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = build(DEFAULT_API_URL);
        }
        return retrofit;
    }

    private static final String DEFAULT_API_URL = "http://localhost:8642/api/";

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
