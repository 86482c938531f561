package app.lottie.content;

/** Runtime content a shape model builds for a drawable and layer (ContentModel.createContent). */
public interface Content {
}
