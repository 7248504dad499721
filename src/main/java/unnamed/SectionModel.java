package unnamed;

/** A section of a list, as its header shows it. */
public class SectionModel {
    public static class SectionTitle {
        public final String text;

        public SectionTitle(String text) {
            this.text = text;
        }
    }
}
