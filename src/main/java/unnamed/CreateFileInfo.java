package unnamed;

/**
 * A choice in the create dialog: type 1 a folder, 2 a document of docType (note, sheet, shorthand).
 */
public class CreateFileInfo {
    private final int type;
    private final String docType;

    public CreateFileInfo(int type, String docType) {
        this.type = type;
        this.docType = docType;
    }

    public int getType() {
        return type;
    }

    public int getCategory() {
        return type;
    }

    public String getDocType() {
        return docType;
    }
}
