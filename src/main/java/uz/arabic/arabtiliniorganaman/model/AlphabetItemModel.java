/*
 * Immutable description of one alphabet letter: its name, its isolated form, optional start,
 * middle and end forms, and the name of its audio resource.
 */
package uz.arabic.arabtiliniorganaman.model;

public class AlphabetItemModel {
    private String single;
    private String start;
    private String center;
    private String end;

    private String name;
    private String audioRawName;

    /**
     * Leaves start, center and end null.
     */
    public AlphabetItemModel(String name, String single, String audioRawName) {
        this.name = name;
        this.single = single;
        this.audioRawName = audioRawName;
    }

    /**
     * Parameters come in end, center, start order, the reverse of the field declarations, so
     * callers must pass the forms in that sequence.
     */
    public AlphabetItemModel(String name, String end, String center, String start, String single, String audioRawName) {
        this.name = name;
        this.end = end;
        this.center = center;
        this.start = start;
        this.single = single;
        this.audioRawName = audioRawName;
    }

    public String getSingle() {
        return single;
    }

    public String getStart() {
        return start;
    }

    public String getCenter() {
        return center;
    }

    public String getEnd() {
        return end;
    }

    public String getName() {
        return name;
    }

    public String getAudioRawName() {
        return audioRawName;
    }
}
