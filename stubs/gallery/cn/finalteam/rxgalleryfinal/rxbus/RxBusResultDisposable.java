// Stand-in for the gallery picker library.
package cn.finalteam.rxgalleryfinal.rxbus;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;
}
