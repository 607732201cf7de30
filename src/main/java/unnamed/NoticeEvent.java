package unnamed;

import com.iflytek.docs.model.DtoNoticeInfo;

/**
 * A notice and what happened to it: 0 shown, 1 opened, 2 closed.
 */
public class NoticeEvent {

    public final int option;
    public final DtoNoticeInfo info;
    public final DtoNoticeInfo noticeInfo;

    public NoticeEvent(int option, DtoNoticeInfo info) {
        this.option = option;
        this.info = info;
        this.noticeInfo = info;
    }

    public static NoticeEvent create(int option, DtoNoticeInfo info) {
        return new NoticeEvent(option, info);
    }

    public static NoticeEvent of(int option, DtoNoticeInfo info) {
        return new NoticeEvent(option, info);
    }

    @Override
    public String toString() {
        return "NoticeEvent{option=" + option + ", info=" + info + '}';
    }
}
