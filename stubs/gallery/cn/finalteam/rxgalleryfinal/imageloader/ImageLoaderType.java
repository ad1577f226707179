package cn.finalteam.rxgalleryfinal.imageloader;

// TODO(issue 7)
public enum ImageLoaderType {
    GLIDE
}
