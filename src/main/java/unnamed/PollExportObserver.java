package unnamed;

import com.iflytek.docs.business.edit.beans.DtoFsExportInfo;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

/**
 * Watches the repeated export-status queries of FsRepository.startExportTask. The first answer
 * that is ready (status 3) or failed (a non-zero code, or status 4) goes to the emitter and ends
 * the polling; other answers count one poll. When the polls run out first, the emitter gets a
 * timeout error.
 */
public class PollExportObserver implements Observer<BaseDto<DtoFsExportInfo>> {
    private final FsRepository repository;
    private final ObservableEmitter emitter;
    private final long startMillis;
    private Disposable task;
    private boolean finished;

    public PollExportObserver(FsRepository repository, ObservableEmitter emitter, long startMillis) {
        this.repository = repository;
        this.emitter = emitter;
        this.startMillis = startMillis;
    }

    @Override
    public void onSubscribe(Disposable d) {
        task = d;
    }

    @Override
    public void onNext(BaseDto<DtoFsExportInfo> dto) {
        if (finished) {
            return;
        }
        repository.pollCount++;
        DtoFsExportInfo info = dto.getData();
        boolean failed = dto.getCode() != 0 || info == null || info.status == 4;
        if (failed || info.status == 3) {
            DebugLog.info("FsRepo", "export finished|code:" + dto.getCode() + "|cost:"
                    + (System.currentTimeMillis() - startMillis) + "ms");
            finished = true;
            FsRepository.postValue(repository, emitter, dto);
            FsRepository.emitComplete(repository, emitter);
            if (task != null && !task.isDisposed()) {
                task.dispose();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (finished) {
            return;
        }
        finished = true;
        FsRepository.emitFailure(repository, emitter, e);
    }

    @Override
    public void onComplete() {
        if (finished) {
            return;
        }
        finished = true;
        DebugLog.warn("FsRepo", "export timeout|polls:" + repository.pollCount);
        FsRepository.emitFailure(repository, emitter, new ApiException("导出超时", 9994));
    }
}
