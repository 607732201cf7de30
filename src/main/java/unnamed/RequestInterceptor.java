package unnamed;

import android.text.TextUtils;

import com.iflytek.docs.model.DtoTokenInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's headers to every API request: "Authorization: Bearer <accessToken>"
 * and "uid", plus "from: android". Requests go out without them while nobody is signed in.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("from", "android");
        DtoTokenInfo token = UserManager.getInstance().getToken();
        if (token != null) {
            if (!TextUtils.isEmpty(token.getAccessToken())) {
                builder.header("Authorization", "Bearer " + token.getAccessToken());
            }
            if (token.getUid() != null) {
                builder.header("uid", String.valueOf(token.getUid()));
            }
        }
        return chain.proceed(builder.build());
    }
}
