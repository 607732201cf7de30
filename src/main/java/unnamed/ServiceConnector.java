package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

/**
 * Service绑定器
 */
public class ServiceConnector implements ServiceConnection {

	/**
	 * 服务描述符
	 */
	public String descriptor;

	/**
	 * 服务绑定后，返回的 Binder
	 */
	public IBinder binder;

	/**
	 * 连接的锁
	 */
	public CountDownLatch connectedLatch;

	/**
	 * 连接后，打开的服务
	 */
	public ServiceProxy service;

	/**
	 * 构造函数
	 *
	 * @param descriptor     服务描述符
	 * @param connectedLatch 连接锁
	 */
	public ServiceConnector( String descriptor, CountDownLatch connectedLatch ) {
		this.descriptor = descriptor;
		this.connectedLatch = connectedLatch;
	}

	/**
	 * 获取打开的服务
	 *
	 * @return 打开的服务
	 */
	public ServiceProxy getService() {
		return this.service;
	}

	/**
	 * 阻塞式绑定Service
	 *
	 * @param context 用以绑定服务的上下文
	 * @param intent  用以绑定服务的意图
	 * @return 是否绑定成功
	 */
	public boolean bindAndWait( Context context, Intent intent ) {
		boolean boundSuccess = false;
		if ( context == null ) {
			boundSuccess = false;
		} else {
			// An already opened service is reused without binding again.
			if ( service != null ) {
				boundSuccess = true;
			} else {
				try {
					boundSuccess = context.bindService( intent, this, Context.BIND_AUTO_CREATE );
					// Waits with no timeout until onServiceConnected counts down, which only a bound
					// service does. Android delivers that callback on the main thread, so calling
					// this there blocks forever.
					if ( boundSuccess ) {
						connectedLatch.await();
					}

					this.service = ServiceProxy.asInterface( this.binder, this.descriptor );
				} catch ( Throwable e ) {
					boundSuccess = false;
				}
			}
		}

		return boundSuccess;
	}

	/**
	 * 连接通道关闭
	 */
	@Override
	public void onServiceDisconnected( ComponentName name ) {
		// With service cleared, the next bindAndWait binds again.
		this.service = null;
		this.binder = null;
		this.connectedLatch = new CountDownLatch( 1 );
	}

	/**
	 * 连接通道建立
	 */
	@Override
	public void onServiceConnected( ComponentName name, IBinder binder ) {
		try {
			// binder must be set before the countdown so the waiting thread reads it after await.
			this.binder = binder;

			connectedLatch.countDown();
		} catch ( Throwable t ) {
			//do nothing
		}
	}
}
