/*
 * Holds one dictionary word with its texts, image name, order and favorite flag; the card
 * listeners change favorite in place.
 */
package app.dictionary.ui;

public class WordEntry {
    public String english;
    public String translation;
    public String transcription;
    public String image;
    public int order;
    public int favorite;

    public WordEntry(int order, int favorite, int mainSectionIndex, int subSectionIndex, String english, String translation, String transcription, String image) {
        this.english = english;
        this.translation = translation;
        this.transcription = transcription;
        this.image = image;
        this.order = order;
        this.favorite = favorite;
    }

    /**
     * Equality and hashCode both use only english and image, so entries that differ in favorite,
     * order or translation still match; hashCode sums the two string hashes, so equal entries get
     * equal hashes.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == this ){
            return true;
        }
        if(!(obj instanceof WordEntry) ){
        return false;
    }

        WordEntry c = (WordEntry)obj;
        return c.english.equals(english) && c.image.equals(image);

    }

    @Override
    public int hashCode() {
        return english.hashCode()+image.hashCode();
    }
}
