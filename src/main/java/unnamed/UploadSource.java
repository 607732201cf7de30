package unnamed;

/**
 * Where an upload picked in the create sheet comes from: "type_file", "type_photo" or "type_CLOUD".
 */
public class UploadSource {

    public final String type;

    public UploadSource(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getSourceType() {
        return type;
    }
}
