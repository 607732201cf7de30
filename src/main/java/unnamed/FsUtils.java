/*
 * Static helpers for the file-space screens: picking list icons from an item's type, doc type,
 * file type and collaboration state, loading picture thumbnails, opening local files in another
 * app, and the create-folder, create-document and export flows. The dialog and export helpers
 * return at once and finish in LiveData observers bound to the given activity or lifecycle owner,
 * so the results are delivered only while that owner is active. Export and create both go through
 * the FsOptViewModel passed in, and their results navigate to a preview or folder screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.ui.FsCreateDialog;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.space.beans.FsPostData;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.CustomGlideUrl;
import com.iflytek.libcommon.http.data.BaseDto;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;

import java.io.File;

public class FsUtils {
  /**
   * Delegates with no collaboration state, which selects the plain icon set, and reorders the
   * arguments to match getFsIconResByState.
   */
  public static int getFsIconRes(int type, String docType, int fileType) {
    return getFsIconResByState(null, docType, type, fileType);
  }

  /**
   * Checks the folder type (1) and type 4 first, then docType, then fileType; for example status
   * 3, type 2 and docType "sheet" gives ic_fs_sheet_share_2mine whatever fileType is.
   */
  public static int getFsIconResByState(Integer collaborativeStatus, String docType, int type, Integer fileType) {
    // Null becomes -1 so the switch can unbox it and falls to the default, unshared icon set.
    if (collaborativeStatus == null) {
      collaborativeStatus = -1;
    }
    // 100 matches no fileType branch, so a null fileType ends at the unknown icon.
    if (fileType == null) {
      fileType = 100;
    }
    switch (collaborativeStatus) {
      case 2: {
        if (type == 1) {
          return R.drawable.ic_fs_folder_share;
        } else if (type == 4) {
          return R.drawable.ic_share_space_message;
        } else {
          if ("sheet".equals(docType)) {
            return R.drawable.ic_fs_sheet_share;
          } else if ("shorthand".equals(docType)) {
            return R.drawable.ic_fs_shorthand_share;
          } else if ("note".equals(docType)) {
            return R.drawable.ic_fs_doc_share;
          } else if (2 == fileType) {
            return R.drawable.ic_pic;
          } else if (3 == fileType) {
            return R.drawable.ic_mp3;
          } else if (4 == fileType) {
            return R.drawable.ic_video;
          } else if (5 == fileType) {
            return R.drawable.ic_pdf;
          } else if (6 == fileType) {
            return R.drawable.ic_compress;
          } else if (7 == fileType) {
            return R.drawable.ic_word;
          } else if (8 == fileType) {
            return R.drawable.ic_ppt;
          } else if (9 == fileType) {
            return R.drawable.ic_excel;
          } else if (10 == fileType) {
            return R.drawable.ic_txt;
          } else if (11 == fileType) {
            return R.drawable.ic_xmind;
          }
          return R.drawable.ic_fs_unkown;
        }
      }
      // Unlike the other two sets, this one also maps fileType 12.
      case 3: {
        if (type == 1) {
          return R.drawable.ic_fs_folder_share_2mine;
        } else if (type == 4) {
          return R.drawable.ic_share_space_message;
        } else {
          if ("sheet".equals(docType)) {
            return R.drawable.ic_fs_sheet_share_2mine;
          } else if ("shorthand".equals(docType)) {
            return R.drawable.ic_fs_shorthand_share_2mine;
          } else if ("note".equals(docType)) {
            return R.drawable.ic_fs_doc_share_2mine;
          } else if (2 == fileType) {
            return R.drawable.ic_pic;
          } else if (3 == fileType) {
            return R.drawable.ic_mp3;
          } else if (4 == fileType) {
            return R.drawable.ic_video;
          } else if (5 == fileType) {
            return R.drawable.ic_pdf;
          } else if (6 == fileType) {
            return R.drawable.ic_compress;
          } else if (7 == fileType) {
            return R.drawable.ic_word;
          } else if (8 == fileType) {
            return R.drawable.ic_ppt;
          } else if (9 == fileType) {
            return R.drawable.ic_excel;
          } else if (10 == fileType) {
            return R.drawable.ic_txt;
          } else if (11 == fileType) {
            return R.drawable.ic_xmind;
          } else if (12 == fileType) {
            return R.drawable.ic_mrkdown;
          }
          return R.drawable.ic_fs_unkown;
        }
      }
      default: {
        if (type == 1) {
          return R.drawable.ic_fs_folder;
        } else if (type == 4) {
          return R.drawable.ic_share_space_message;
        } else {
          if ("sheet".equals(docType)) {
            return R.drawable.ic_fs_sheet;
          } else if ("shorthand".equals(docType)) {
            return R.drawable.ic_fs_shorthand;
          } else if ("note".equals(docType)) {
            return R.drawable.ic_fs_doc;
          } else if (2 == fileType) {
            return R.drawable.ic_pic;
          } else if (3 == fileType) {
            return R.drawable.ic_mp3;
          } else if (4 == fileType) {
            return R.drawable.ic_video;
          } else if (5 == fileType) {
            return R.drawable.ic_pdf;
          } else if (6 == fileType) {
            return R.drawable.ic_compress;
          } else if (7 == fileType) {
            return R.drawable.ic_word;
          } else if (8 == fileType) {
            return R.drawable.ic_ppt;
          } else if (9 == fileType) {
            return R.drawable.ic_excel;
          } else if (10 == fileType) {
            return R.drawable.ic_txt;
          } else if (11 == fileType) {
            return R.drawable.ic_xmind;
          }
          return R.drawable.ic_fs_unkown;
        }
      }
    }
  }

  /**
   * Returns name whenever it is non-empty; only an empty name falls back to a fixed label for the
   * three doc types, and any other docType gives "".
   */
  public static String getDocTypeName(String docType, String name) {
    if (TextUtils.isEmpty(name)) {
      // A switch on a null String throws, so null is replaced first.
      if (docType == null) {
        docType = "";
      }
      switch (docType) {
        case "note":
          return "文字文档";
        case "sheet":
          return "表格文档";
        case "shorthand":
          return "速记文档";
      }
      return "";
    }
    return name;
  }

  /**
   * Does nothing when the file is absent; otherwise it shows a toast when IntentUtils.openFile
   * reports that no app took the file.
   */
  public static void openFileWithApp(Context context, String path) {
    if (!FileUtils2.isFileExists(path)) {
      return;
    }
    String fileName = FileUtils2.getFileName(path);
    String extension = "";
    int index = fileName.lastIndexOf(".");
    // Takes the text after the last dot: "a.tar.gz" gives "gz", while "notes" or "notes." give "",
    // for which MimeTypeMap finds no type.
    if (index != -1 && index != fileName.length() - 1) {
      extension = fileName.substring(index + 1);
    }
    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    if (!IntentUtils.openFile(context, new File(path), mimeType)) {
      ToastUtils.showShort(R.string.tip_no_match_app);
    }
  }

  /**
   * Input is capped at 100 characters, and the toast text is formatted with the same 100, so both
   * numbers must change together.
   */
  public static void showCreateFolderDialog(BaseActivity activity, VoDocCreate voDocCreate, FsOptViewModel viewModel) {
    InputDialogBuilder builder = new InputDialogBuilder(activity);
    builder.setMaxLength(100);
    builder.setToastMessage(String.format(activity.getResources().getString(R.string.tip_input_max_len)
      , 100));
    builder.setInputType(InputType.TYPE_CLASS_TEXT);
    builder.setInput("", "", new MaterialDialog.InputCallback() {
      @Override
      public void onInput(MaterialDialog dialog, CharSequence input) {
        // Empty input skips the request, but the confirm action below is still logged.
        if (!TextUtils.isEmpty(input)) {
          LiveData<BaseDto<FsItem>> data = viewModel.createFolder(input.toString(), voDocCreate.parentFid);
          // Bound to the activity's lifecycle, so a result that arrives after the activity is
          // destroyed is dropped.
          data.observe(activity, new Observer<BaseDto<FsItem>>() {
            @Override
            public void onChanged(BaseDto<FsItem> dto) {
              // Code 0 is success: it opens the new folder using its fid, name and space type; any
              // other code shows the server message.
              if (dto.getCode() == 0) {
                FsItem item = dto.getData();
                RouteNavigator.navToFsFolder(FsPostData.create(item.getFid(), item.getName()
                  , item.getSpaceType().intValue())).navigation(activity);
              } else {
                ToastUtils2.show(dto.toMessage());
              }
            }
          });
        }
        ActionLogger.log(R.string.log_new_files_create_folder_sure);
      }
    });
    builder.negativeText(R.string.cancel);
    builder.title(activity.getResources().getString(R.string.title_create_folder));
    builder.onNegative((dialog, which) -> {
      ActionLogger.log(R.string.log_new_files_create_folder_cancel);
    });
    builder.show();
    ActionLogger.log(R.string.log_new_files_create_folder);
  }

  /**
   * Only a type 2, source type 2, fileType 2 item with a picture URL is loaded as a remote
   * thumbnail; every other item gets a static icon from setFsIcon.
   */
  public static void applyFsIcon(FsItem fsItem, ImageView imageView) {
    Integer type = fsItem.getType();
    Integer fileType = fsItem.getFileType();
    if (type.intValue() == 2 && fsItem.getSourceType() == 2
        && fileType != null && fileType.intValue() == 2
        && fsItem.getPicture() != null) {
      String url = fsItem.getPicture();
      int npIndex = url.indexOf("?token=");
      String thumbUrl = "";
      // Inserts the scaling query before the token, for example "p/a.png?token=t" becomes
      // "p/a.png?image/scaling/proportion/30&token=t"; a URL without "?token=" is loaded
      // unchanged.
      if (npIndex != -1) {
        StringBuilder os = new StringBuilder(url.substring(0, npIndex));
        os.append("?image/scaling/proportion/30");
        os.append("&");
        os.append(url.substring(npIndex + 1));
        thumbUrl = os.toString();
      }
      DebugLog.debug("FsUtils", "applyFsIcon url: " + url + ", thumbUrl: " + thumbUrl);
      // The fid tag marks which item the view is currently showing, so a late result for a
      // recycled view can be detected.
      imageView.setTag(R.id.fid, fsItem.getFid());
      Glide.with(imageView)
          .load(new CustomGlideUrl(npIndex != -1 ? thumbUrl : url, fsItem.getFid()))
          .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
            @Override
            public void onResourceCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
              // Applies the image only if the view still carries this item's fid, which stops an
              // older load overwriting a newer row.
              if (TextUtils.equals((String) imageView.getTag(R.id.fid), fsItem.getFid())) {
                imageView.setImageDrawable(resource);
              }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            public void onResourceLoading(@Nullable Drawable placeholder) {
              super.onResourceLoading(placeholder);
              // Shows the generic picture icon while loading; failure and clearing keep whatever
              // the view holds.
              imageView.setImageResource(R.drawable.ic_pic);
            }
          });
    } else {
      setFsIcon(fsItem.getCollaborativeStatus(), fsItem.getDocType(),
          fsItem.getType(), fsItem.getFileType(), imageView);
    }
  }

  public static void setFsIcon(Integer collaborativeStatus, String docType, int type,
      Integer fileType, ImageView imageView) {
    imageView.setImageResource(getFsIconResByState(collaborativeStatus, docType, type, fileType));
  }

  /**
   * A null object is ignored, and only non-null values are added; addProperty replaces an existing
   * key of the same name.
   */
  public static void putSyncParams(JsonObject data, Long uid, String id, Integer syncState) {
    if (data == null) {
      return;
    }
    if (uid != null) {
      data.addProperty("uid", uid);
    }
    if (id != null) {
      data.addProperty("id", id);
    }
    if (syncState != null) {
      data.addProperty("syncState", syncState);
    }
  }

  /**
   * Null or invalid items give true and folders (type 1) give false. A docType of note, sheet or
   * shorthand gives false and any other docType gives true. With no docType, any fileType gives
   * false, and with neither value the result is true.
   */
  public static boolean isEditable(FsItem fsItem) {
    if (fsItem == null || !fsItem.isValid()) {
      return true;
    }
    if (fsItem.getType().intValue() == 1) {
      return false;
    }
    String docType = fsItem.getDocType();
    Integer fileType = fsItem.getFileType();
    if (docType == null && fileType == null) {
      return true;
    }
    if (docType != null) {
      return !("note".equals(docType) || "sheet".equals(docType) || "shorthand".equals(docType));
    }
    if (fileType != null) {
      return false;
    }
    return true;
  }

  /**
   * Passes no file name, which only the CSV branch of exportFile uses.
   */
  public static boolean exportItem(String exportType, FsItem fsItem, LifecycleOwner owner,
      FsOptViewModel viewModel) {
    return exportFile(exportType, fsItem, null, owner, viewModel);
  }

  /**
   * The true result means an export request was started and observed, not that a file was
   * produced; an invalid item or an unknown exportType returns false before any request is made.
   */
  public static boolean exportFile(String exportType, FsItem fsItem, String fileName, LifecycleOwner owner,
      FsOptViewModel viewModel) {
    if (fsItem == null || !fsItem.isValid()) {
      return false;
    }
    Observer<File> observer;
    LiveData<File> request;
    String exportPdf = App.getAppContext().getString(R.string.more_title_export_pdf);
    // exportType is matched against localized string resources, so callers must pass the same
    // resource text. Format codes are PDF 2, Word 1, Excel 3 and CSV 4.
    if (TextUtils.equals(exportType, exportPdf)) {
      // An empty item name is replaced by a default title before the extension is added.
      String expFileName = StoragePaths.buildExportFileName(fsItem.getName(), "pdf");
      request = viewModel.exportFile(fsItem.getFid(), expFileName, 2);
      observer = file -> {
        // A null File means the export produced nothing, so this only logs; a non-null file opens
        // the preview route with its absolute path.
        if (file != null) {
          ARouter.getInstance().build("/ui/filepreview")
            .withString("key_file_path", file.getAbsolutePath())
            .withString("title", "导出为PDF")
            .navigation();
        } else {
          DebugLog.error("FsUtils", "export file not exist");
        }
      };
    } else if (TextUtils.equals(exportType, App.getAppContext().getString(R.string.more_title_export_word))) {
      String expFileName = StoragePaths.buildExportFileName(fsItem.getName(), "docx");
      request = viewModel.exportFile(fsItem.getFid(), expFileName, 1);
      observer = file -> {
        if (file != null) {
          ARouter.getInstance().build("/ui/filepreview")
            .withString("key_file_path", file.getAbsolutePath())
            .withString("title", "导出为Word")
            .navigation();
        } else {
          DebugLog.error("FsUtils", "export file not exist");
        }
      };
    } else if (TextUtils.equals(exportType, App.getAppContext().getString(R.string.more_title_export_csv))) {
      String expFileName = StoragePaths.buildExportFileName(fsItem.getName(), "csv");
      // Only CSV uses exportFileNamed and forwards the caller's fileName.
      request = viewModel.exportFileNamed(fsItem.getFid(), expFileName, 4, fileName);
      observer = file -> {
        if (file != null) {
          ARouter.getInstance().build("/ui/filepreview")
            .withString("key_file_path", file.getAbsolutePath())
            .withString("title", "导出为CSV")
            .navigation();
        } else {
          DebugLog.error("FsUtils", "export file not exist");
        }
      };
    } else if (TextUtils.equals(exportType, App.getAppContext().getString(R.string.more_title_export_excel))) {
      String expFileName = StoragePaths.buildExportFileName(fsItem.getName(), "xlsx");
      request = viewModel.exportFile(fsItem.getFid(), expFileName, 3);
      observer = file -> {
        if (file != null) {
          ARouter.getInstance().build("/ui/filepreview")
            .withString("key_file_path", file.getAbsolutePath())
            .withString("title", "导出为Excel")
            .navigation();
        } else {
          DebugLog.error("FsUtils", "export file not exist");
        }
      };
    } else {
      return false;
    }
    // A new observer is attached on each call, so repeated exports on the same owner each get
    // their own result.
    request.observe(owner, observer);
    return true;
  }

  /**
   * Type 1 opens the folder-name dialog and type 2 creates a document at once; other types are
   * ignored.
   */
  public static void showCreateDialog(BaseActivity activity, VoDocCreate voDocCreate,
      FsOptViewModel fsOpsViewModel) {
    FsCreateDialog dialog = new FsCreateDialog();
    dialog.setListener(templateType -> {
      // 1: create folder, 2: create document
      int createType = templateType.getType();
      if (createType == 1) {
        showCreateFolderDialog(activity, voDocCreate, fsOpsViewModel);
      } else if (createType == 2) {
        // Writes the chosen doc type into the caller's VoDocCreate, so that object keeps the value
        // after the dialog.
        voDocCreate.docType = templateType.getDocType();
        fsOpsViewModel.createDocument(voDocCreate);
        ActionLogger.log(R.string.log_new_files_create_file);
      }
    });
    dialog.show(activity.getSupportFragmentManager(), "fs_create");
    ActionLogger.log(R.string.log_new_files_create);
  }
}
