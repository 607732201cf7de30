/*
 * Routes incoming deep-link URIs to app screens. After the scheme and host match, the first path
 * segment picks the target and the encoded query supplies its parameters. Tabs open through the
 * passed Navigator and standalone pages through ARouter paths. A file link goes through the view
 * model's LiveData, observed on the given owner, and document creation goes through an
 * FsRepository callback that falls back to an offline document. Every exception inside is caught
 * and printed, so a malformed link opens nothing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.net.URLDecoder;
import java.util.List;

public class DeepLinkRouter {

  public final static String TAG = "zh0";

  /**
   * viewModel may be null, which makes the fs case do nothing; owner is used only to observe that
   * case's result.
   */
  public static void handleUri(Context context, Uri data, LifecycleOwner owner, FsOptViewModel viewModel, Navigator navigator) {
    try {
      String scheme = data.getScheme();
      String host = data.getHost();
      DebugLog.info(TAG, "data:" + data.toString());
      if ("iflydocs".equals(scheme) && "dl".equals(host)) {
        List<String> pathSegments = data.getPathSegments();
        // The encoded form keeps values percent-escaped, which is why name, docType, url and title
        // go through URLDecoder below.
        String query = data.getEncodedQuery();
        if (pathSegments == null) {
          return;
        }
        JsParams params = null;
        if (!TextUtils.isEmpty(query)) {
          // Pairs are rejoined with commas before JsParams receives them, e.g. "fid=12&name=a"
          // becomes "fid=12,name=a"; with no query, params stays null.
          query = query.replace("&", ",");
          params = new JsParams(query, null);
        }
        // An empty segment list makes this get throw; the outer catch absorbs it, so such a URI
        // opens nothing.
        String type = pathSegments.get(0);
        if (!TextUtils.isEmpty(type)) {
          // With no default branch, an unmatched type opens nothing.
          switch (type) {
            case "desktop":
              navigator.navigate(AppConfigs.getDestinations().get("main/tabs/desktop").id);
              break;
            case "fs":
              if (params != null) {
                int shareType = params.getInt("type", 0);
                String fid = params.getString("fid");
                String name = params.getString("name");
                int spaceType = params.getInt("spaceType", 1);
                String docType = params.getString("docType");
                if (!TextUtils.isEmpty(name)) {
                  name = URLDecoder.decode(name, "UTF-8");
                }
                if (!TextUtils.isEmpty(docType)) {
                  docType = URLDecoder.decode(docType, "UTF-8");
                }
                if (viewModel != null) {
                  // The result arrives asynchronously: success opens the item's screen, and any
                  // other outcome shows the response message as a toast.
                  viewModel.fetchFsItem(fid).observe(owner, dto -> {
                    if (dto.isSuccess()) {
                      RouteNavigator.navToFsItem(dto.getData()).navigation();
                    } else {
                      ToastUtils2.show(dto.toMessage());
                    }
                  });
                }
              }
              break;

            case "search":
              Postcard postcard = ARouter.getInstance().build("/ui/search");
              postcard.navigation(context, new EmptyExtras());
              break;
            case "create":
              // The new document goes under parent "0" in space type 1, and its docType defaults
              // to "note" when the query gives none.
              VoDocCreate vo = new VoDocCreate();
              vo.parentFid = "0";
              String docType = params != null ? params.getString("docType") : null;
              if (!TextUtils.isEmpty(docType)) {
                docType = URLDecoder.decode(docType, "UTF-8");
              }
              vo.docType = TextUtils.isEmpty(docType) ? "note" : docType;
              vo.spaceType = 1;

              FsRepository repository = new FsRepository();
              repository.createDoc(vo, new ResponseCallback<BaseDto<FsItem>>() {
                @Override
                public void onSuccess(BaseDto<FsItem> dto) {
                  // Only code 0 counts as success; other codes show the server message instead of
                  // opening anything.
                  if (dto.code == 0) {
                    String fid = dto.getData().getFid();
                    RouteNavigator.navToLinkedItem(dto.getData()).withBoolean("create", true).navigation();
                  } else {
                    ToastUtils2.show(dto.toMessage());
                  }
                }

                // 在线创建失败时改为创建离线文档
                @Override
                public boolean onError(ApiException e) {
                  // The offline document is built from the same vo with the account's Realm and
                  // opened with the same create flag as the online path.
                  FsItem fsItem = repository.createOfflineDoc(AccountManager.getInstance().getRealm(), vo);
                  RouteNavigator.navToLinkedItem(fsItem).withBoolean("create", true).navigation();
                  return true;
                }
              });
              break;
            case "team_space":
              navigator.navigate(AppConfigs.getDestinations().get("main/tabs/share/space").id);
              break;
            case "space":
              navigator.navigate(AppConfigs.getDestinations().get("main/tabs/space").id);
              break;

            case "recyclebin":
              // postcard was declared in the search case, and switch cases share one scope, so it
              // is reassigned here rather than redeclared.
              postcard = ARouter.getInstance().build("/ui/recyclebin");
              postcard.navigation(context, new EmptyExtras());
              break;

            case "h5":
              if (params != null) {
                String url = params.getString("url");
                String title = params.getString("title");
                String isFullScreen = params.getString("isFullScreen");
                // blackBack defaults to 0 when absent, while isFullScreen is passed on as the raw
                // string.
                int blackBack = params.getInt("blackBack", 0);
                // url must be decoded before isAppPage checks it, since query values were read in
                // encoded form.
                if (!TextUtils.isEmpty(url)) {
                  url = URLDecoder.decode(url, "UTF-8");
                }
                if (!TextUtils.isEmpty(title)) {
                  title = URLDecoder.decode(title, "UTF-8");
                }
                // Only the app's own pages open in its web screen, whose bridge gives pages the token.
                if (!JsBridgeHandler.isAppPage(url)) {
                  break;
                }

                ARouter.getInstance().build("/ui/app/info")
                        .withString("url",url)
                        .withString("isFullScreen",isFullScreen)
                        .withInt("blackBack", blackBack)
                        .withString("title", title)
                        .navigation();
              }
          }
        }
      }
    } catch (Exception e) {
      // Decoding errors and any runtime exception above end here, so the link is dropped after its
      // trace is printed.
      e.printStackTrace();
    }
  }
}
