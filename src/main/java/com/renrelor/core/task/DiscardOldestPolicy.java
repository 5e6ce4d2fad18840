/*
 * Rejection handler that does nothing once the executor is shut down. Otherwise it removes one
 * queued task and submits the rejected task again.
 */
package com.renrelor.core.task;

import com.renrelor.core.exception.RequestException;
import com.renrelor.core.network.HttpExecutor;

import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 线程池拒绝任务时，从队列中丢弃一个旧任务并取消其请求，再执行新任务
 */
public class DiscardOldestPolicy implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        if (!executor.isShutdown()) {
            Runnable item = null;
            // The iterator of a priority queue does not visit items in priority order. The loop
            // keeps the last item it visits and removes that one.
            if (executor.getQueue() instanceof PriorityBlockingQueue
                    || executor.getQueue() instanceof PriorityQueue) {
                Iterator<Runnable> iter = executor.getQueue().iterator();
                while (iter.hasNext()) {
                    item = iter.next();
                }
                if (item != null)
                    executor.getQueue().remove(item);
            }else {
                // For other queues, poll takes the head, which is the oldest task in a FIFO queue.
                item = executor.getQueue().poll();
            }
            // Only a discarded RequestTask has its callback cancelled, with code 2001. Any other
            // discarded task is dropped with no notice.
            if(item != null && item instanceof HttpExecutor.RequestTask){
                @SuppressWarnings("unchecked")
                HttpExecutor.RequestTask<String> rq = (HttpExecutor.RequestTask<String>)item;
                rq.getCallback().cancelRequest(new RequestException(2001,"rejectedExecution:oldest request Discard"));
            }
            // If the queue is still full, execute can reject again and enter this handler a second
            // time.
            executor.execute(r);
        }
    }
}
