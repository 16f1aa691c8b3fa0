package reca.cra.niger.eextension;

import java.util.List;

/**
 * One list entry: a fiche (title, keywords, icon), a fiche's PDF (title and file name), a home
 * advice (title and number) or a home voice message (title and its Haoussa and Zarma names).
 */
public class Model {
    private String title;
    private String desc;
    private List<String> matiere;
    private int icon;
    private int numero;
    private String ha, za;

    public Model(String title, int numero) {
        this.title = title;
        this.numero = numero;
    }

    public Model(String title, List<String> matiere, String ha, String za) {
        this.title = title;
        this.matiere = matiere;
        this.ha = ha;
        this.za = za;
    }

    public Model(String title, List<String> matiere, int icon) {
        this.title = title;
        this.matiere = matiere;
        this.icon = icon;
    }

    public Model(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getMatiere() {
        return matiere;
    }

    public int getIcon() {
        return icon;
    }

    public int getNumero() {
        return numero;
    }

    public String getHa() {
        return ha;
    }

    public String getZa() {
        return za;
    }
}
