package reca.cra.niger.eextension;

/**
 * A recording of the Radio grid: its title, its drawable name and the name of its audio in
 * res/raw.
 */
public class ItemObject1 {
    private String content;
    private String imageResource;
    private String audi;
    // 1 shows the play icon: the recording ships in res/raw, so there is nothing to download.
    private int status = 1;

    public ItemObject1(String content, String imageResource, String audi) {
        this.content = content;
        this.imageResource = imageResource;
        this.audi = audi;
    }

    public String getContent() {
        return content;
    }

    public String getImageResource() {
        return imageResource;
    }

    public String getAudi() {
        return audi;
    }

    public int getStatus() {
        return status;
    }
}
