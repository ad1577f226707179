package cn.finalteam.rxgalleryfinal.rxbus.event;

// TODO(issue 7)
public class ImageRadioResultEvent {

    public Result getResult() {
        return new Result();
    }

    public static class Result {
        public String getOriginalPath() {
            return "";
        }
    }
}
