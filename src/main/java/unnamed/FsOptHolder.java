package unnamed;

import com.iflytek.docs.business.fs.vm.FsOptViewModel;

/**
 * Holds the main screen's FsOptViewModel while that screen lives.
 */
public final class FsOptHolder {
    private static FsOptViewModel viewModel;

    private FsOptHolder() {
    }

    public static void attach(FsOptViewModel model) {
        viewModel = model;
    }

    public static void detach() {
        viewModel = null;
    }

    public static FsOptViewModel get() {
        return viewModel;
    }
}
