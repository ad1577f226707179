// Stand-in for the gallery picker library.
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class ImageRadioResultEvent {

    private final Result result = new Result();

    public ImageRadioResultEvent(String originalPath) { result.originalPath = originalPath; }

    public Result getResult() { return result; }

    /**
     * Only the original path is kept, unlike the library's fuller crop result bean.
     */
    public static class Result {
        private String originalPath;

        public String getOriginalPath() { return originalPath; }
    }
}
