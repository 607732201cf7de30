package unnamed;

import androidx.annotation.Nullable;

/**
 * Pairs two requests, full and thumb. Most state queries read full, and read thumb only once full
 * has failed.
 */
public final class PairRequestCoordinator implements RequestCoordinator, Request2 {
    public Request2 full;
    public Request2 thumb;
    @Nullable public final RequestCoordinator parent;

    public PairRequestCoordinator(@Nullable RequestCoordinator parent) {
        this.parent = parent;
    }

    @Override
    public void begin() {
        full.begin();
        thumb.begin();
    }

    /**
     * Must be called before begin or any query, because both fields start null.
     */
    public void setRequests(Request2 full, Request2 thumb) {
        this.full = full;
        this.thumb = thumb;
    }

    @Override
    public boolean isEquivalentTo(Request2 other) {
        if (other instanceof PairRequestCoordinator) {
            PairRequestCoordinator pair = (PairRequestCoordinator) other;
            // Equivalent only to another pair whose full and thumb requests match position by
            // position.
            return full.isEquivalentTo(pair.full) && thumb.isEquivalentTo(pair.thumb);
        }
        return false;
    }

    @Override
    public void onRequestSuccess(Request2 request) {
        // A success from either request is forwarded to the parent, reported as this coordinator. A
        // success from any other request also pauses thumb when thumb is not running.
        if (!request.equals(thumb)) {
            if (!thumb.isRunning()) {
                thumb.pause();
            }
        }
        if (parent != null) {
            parent.onRequestSuccess(this);
        }
    }

    @Override
    public boolean isCancelled() {
        Request2 active = full.isFailed() ? thumb : full;
        return active.isCancelled();
    }

    @Override
    public boolean isFailed() {
        // The pair counts as failed only when both requests have failed.
        return full.isFailed() && thumb.isFailed();
    }

    @Override
    public boolean canSetImage(Request2 request) {
        // Only full may set an image until it fails. After that, thumb may set one as well.
        return parentCanSetImage() && isOneOfRequests(request);
    }

    @Override
    public void clear() {
        full.clear();
        if (thumb.isRunning()) {
            thumb.clear();
        }
    }

    @Override
    public boolean isAnyResourceSetOrSelf() {
        return parentIsAnyResourceSet() || isAnyResourceSet();
    }

    @Override
    public boolean canNotifyStatusChanged(Request2 request) {
        return parentCanNotifyStatusChanged() && isOneOfRequests(request);
    }

    @Override
    public void onRequestFailed(Request2 request) {
        // A failure is reported to the parent as this coordinator once both requests have failed.
        if (parent != null && isFailed()) {
            parent.onRequestFailed(this);
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        return (full.isFailed() ? thumb : full).isAnyResourceSet();
    }

    @Override
    public void pause() {
        if (full.isRunning()) {
            full.pause();
        }
        if (thumb.isRunning()) {
            thumb.pause();
        }
    }

    @Override
    public boolean canNotifyCleared(Request2 request) {
        return parentCanNotifyCleared() && isOneOfRequests(request);
    }

    public final boolean parentCanNotifyCleared() {
        // With no parent, permission is granted.
        return parent == null || parent.canNotifyCleared(this);
    }

    public final boolean isOneOfRequests(Request2 other) {
        return other.equals(full) || full.isFailed() && other.equals(thumb);
    }

    public final boolean parentCanSetImage() {
        return parent == null || parent.canSetImage(this);
    }

    public final boolean parentCanNotifyStatusChanged() {
        return parent == null || parent.canNotifyStatusChanged(this);
    }

    public final boolean parentIsAnyResourceSet() {
        // With no parent, nothing above counts as having a resource set.
        return parent != null && parent.isAnyResourceSetOrSelf();
    }

    @Override
    public boolean isComplete() {
        return (full.isFailed() ? thumb : full).isComplete();
    }

    @Override
    public boolean isRunning() {
        return (full.isFailed() ? thumb : full).isRunning();
    }
}
