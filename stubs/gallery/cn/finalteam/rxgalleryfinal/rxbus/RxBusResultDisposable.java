package cn.finalteam.rxgalleryfinal.rxbus;

// TODO(issue 7)
public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;
}
