package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Holds the running countdown after an SMS code was sent. A new code may be sent once the
 * countdown has ended or was disposed.
 */
public class CodeValidator implements Disposable {

    private final Disposable countdown;

    public CodeValidator(Disposable countdown) {
        this.countdown = countdown;
    }

    public boolean canSend() {
        return countdown.isDisposed();
    }

    @Override
    public void dispose() {
        countdown.dispose();
    }

    @Override
    public boolean isDisposed() {
        return countdown.isDisposed();
    }
}
