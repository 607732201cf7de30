/*
 * Base for editor fragments that drive a web editor through an optional JavaScript access
 * entrance. showLinkDialog collects a link name and address, normalizes and encodes them, and
 * passes them to the editor bridge. Each view also subscribes to the "event_format" bus and hands
 * every received Format to the subclass's onFormatChanged.
 */
package com.iflytek.docs.business.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.model.Format;
import com.iflytek.docs.model.Link;
import com.iflytek.libcommon.extention.LiveDataBus;
import com.just.agentweb.JsAccessEntrace;

import unnamed.AppDialogBuilder;
import unnamed.EditorJsBridge;
import unnamed.SoftKeyboard;
import unnamed.TextEncoder;
import unnamed.Toaster;

public abstract class BaseEditFragment extends BaseFragment {

    /**
     * Stays null after the no-argument constructor, and showLinkDialog then does nothing.
     */
    @Nullable
    public JsAccessEntrace jsAccessEntrance;

    public BaseEditFragment() {
    }

    public BaseEditFragment(JsAccessEntrace jsAccessEntrance) {
        this.jsAccessEntrance = jsAccessEntrance;
    }

    public void showLinkDialog(Link link) {
        if (jsAccessEntrance == null) {
            return;
        }
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.layout_href_dialog, null);
        EditText etLinkName = root.findViewById(R.id.et_link_name);
        EditText etLinkAddress = root.findViewById(R.id.et_link_address);
        etLinkName.setText(link == null ? "" : link.getName());
        etLinkAddress.setText(link == null ? "" : link.getAddress());
        // The caret goes to the end of the prefilled address; a non-null link must have a non-null
        // address, because its length is read.
        etLinkAddress.setSelection(link == null ? 0 : link.getAddress().length());
        MaterialDialog.d builder = new AppDialogBuilder(getActivity());
        builder.d(getString(R.string.add_link));
        builder.a(root, false);
        builder.c(getString(R.string.confirm));
        builder.b(getString(R.string.cancel));
        builder.a(false);
        builder.a((dialog, which) -> dialog.dismiss());
        builder.b((dialog, which) -> {
            String name = etLinkName.getText().toString();
            String address = etLinkAddress.getText().toString();
            // Returning without dismissing keeps the dialog open so the user can type an address.
            if (TextUtils.isEmpty(address)) {
                Toaster.show(R.string.prompt_input_link);
                return;
            }
            // An empty name is passed on as is; any other name is encoded.
            name = TextUtils.isEmpty(name) ? name : TextEncoder.encode(name);
            if (!address.startsWith("http://") && !address.startsWith("https://")) {
                address = "http://" + address;
            }
            // Encoding runs after the prefix is added, so the scheme is encoded along with the
            // rest.
            address = TextEncoder.encode(address);
            EditorJsBridge.insertLink(jsAccessEntrance, name, address);
            dialog.dismiss();
        });
        builder.d();
        // Posted so the keyboard is requested after the dialog has been shown, not during this
        // call.
        root.post(() -> SoftKeyboard.show(getActivity()));
    }

    public abstract void onFormatChanged(Format format);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is bound to this fragment's view lifecycle.
        LiveDataBus.getInstance().with("event_format").observeEvent(getViewLifecycleOwner(), format -> onFormatChanged(format));
    }
}
