package com.ixrono.app.download;

/**
 * Each state carries a fixed code from 1 to 9, read by getSate().
 */
public enum DownloadState {

	WAIT(1), // 等待
	CONNING(2), // 连接
	DOWDING(3), // 正在下载
	FINEISHED(4), // 下载完成
	PASUE(5), // 暂停
	ERRO(6), // 出错
	DELETE(7),
	SETTING(8), // 预处理文件
	SETERRO(9); // 预处理文件失败

	private int state = 1;

	public int getSate() {
		return state;
	}

	private DownloadState(int state) {
		this.state = state;
	}

}
