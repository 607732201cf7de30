package unnamed;

/**
 * One photo album: its name, the path of its newest photo (shown as the cover) and its photo count.
 */
public class AlbumInfo {
    public String name;
    public String coverPath;
    public int count;

    public AlbumInfo(String name, String coverPath, int count) {
        this.name = name;
        this.coverPath = coverPath;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCount() {
        return count;
    }
}
