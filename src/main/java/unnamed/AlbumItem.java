package unnamed;

/**
 * 一个本地相册（图片文件夹）：名称、图片数、封面路径，以及是否为当前选中的相册
 */
public class AlbumItem {
    private String name;
    private int count;
    private String coverPath;
    private boolean selected;

    public AlbumItem(String name, int count, String coverPath) {
        this(name, count, coverPath, false);
    }

    public AlbumItem(String name, int count, String coverPath, boolean selected) {
        this.name = name;
        this.count = count;
        this.coverPath = coverPath;
        this.selected = selected;
    }

    public void increaseCount() {
        count++;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
