package com.pellavio.qucklypaysdk.view.component.extend;

import java.util.Map;

/**
 * H5框架回调接口
 */
public interface IH5ViewHandler {

	/**
	 *框架通知外层开启/关闭loading画面
	 * @param sw 参数 on 开启 off 关闭
	 */
    void Loading(String sw);


	/**
	 * 框架调用此方法获取初始化参数
	 */
    Map<String,Object> Init();
	
	
	/**
	 *初始化完成回调函数
	 */
	void LoadFinish();


	/**
	 * SDK交易处理结束
	 * @param code 结果码
	 * @param message 结束信息
	 */
    void Exit(String code,String message);


	/**
	 * H5加载失败
	 */
    void LoadError();


	/**
	 * SDK中H5内嵌触发打开协议的事件
	 * @param url 协议url
	 */
    void _new(String url);

}
