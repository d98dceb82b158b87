/*
 * Redeclares each of the six page-handler callbacks as abstract, so a subclass such as the payment
 * activity's anonymous handler must implement all of them.
 */
package com.pellavio.qucklypaysdk.view.component.extend;

import java.util.Map;

/**
 * 接口实现类
 */
public abstract class AH5ViewHandler implements IH5ViewHandler {
    @Override
    public abstract void Loading(String sw);

    @Override
    public abstract Map<String,Object> Init();

    @Override
    public abstract void LoadFinish();

    @Override
    public abstract void Exit(String code,String message);

    @Override
    public abstract void LoadError();

    @Override
    public abstract void _new(String url);
}
