package a3;

/** Runtime content a shape model builds for a drawable and layer (ContentModel.createContent). */
public interface c_2 {
}
