package reca.cra.niger.eextension;

/**
 * A publication of the Images grid: its caption, its drawable name and the name of the string
 * that holds its HTML text.
 */
public class ItemObject {
    private String titre;
    private String imageResource;
    private String content;

    public ItemObject(String titre, String imageResource, String content) {
        this.titre = titre;
        this.imageResource = imageResource;
        this.content = content;
    }

    public String getTitre() {
        return titre;
    }

    public String getImageResource() {
        return imageResource;
    }

    public String getContent() {
        return content;
    }
}
