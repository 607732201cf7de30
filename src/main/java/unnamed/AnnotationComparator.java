package unnamed;

import com.iflytek.docs.business.edit.annotate.reply.AnnotationReplyDialog;
import com.iflytek.docs.model.Annotation;

import java.util.Comparator;

/**
 * Orders annotations of one group by creation time, oldest first, for the reply dialog.
 */
public class AnnotationComparator implements Comparator<Annotation> {

    public final AnnotationReplyDialog dialog;

    public AnnotationComparator(AnnotationReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int compare(Annotation a, Annotation b) {
        return Long.compare(a.createTime, b.createTime);
    }
}
