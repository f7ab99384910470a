package com.torvovio.kernel.helper;

public class SKThreadSemaphore {
	/**
	 * wait on semaphore until notified
	 * 
	 * @param semaphore
	 */
	public static void wait(final Object semaphore) {
		synchronized (semaphore) {
			try {
				semaphore.wait();
			} catch (InterruptedException e) {
				SKLoggerHelper.warn("wait semaphore error!", e);
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * wait on semaphore until notified or timeout
	 * 
	 * @param semaphore
	 * @param lSemaphoreTimeout
	 */
	public static void wait(final Object semaphore, final long lSemaphoreTimeout) {
		synchronized (semaphore) {
			try {
				semaphore.wait(lSemaphoreTimeout);
			} catch (InterruptedException e) {
				SKLoggerHelper.warn("wait semaphore error!", e);
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * wake one thread waiting on semaphore
	 * 
	 * @param semaphore
	 */
	public static void notify(final Object semaphore) {
		synchronized (semaphore) {
			semaphore.notify();
		}
	}

	/**
	 * wake all threads waiting on semaphore
	 * 
	 * @param semaphore
	 */
	public static void notifyAll(final Object semaphore) {
		synchronized (semaphore) {
			semaphore.notifyAll();
		}
	}
}
