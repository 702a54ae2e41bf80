/*
 * Holds three strings for one list row. The fields are public and mutable, and nothing here checks
 * them.
 */
package app.dictionary.ui;

/**
 * One row of the titles and sections lists: its English title, the translation, and the name of
 * its drawable.
 */
public class SectionItem {
    public String title;
    public String translation;
    public String image;

    public SectionItem(String title, String translation, String image) {
        this.title = title;
        this.translation = translation;
        this.image = image;
    }
}
