/*
 * Keeps a process-wide registry of module instances keyed by their class and, for each message,
 * asks every registered module for a handler. Callers register module classes first; create then
 * returns only the non-null handlers, in the table's iteration order, or an empty list when no
 * module answers.
 */
package com.torvovio.kernel;

import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.message.SKMessage;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

public class SKMessageHandlerHelper
{
	// m instance
	private static SKMessageHandlerHelper m_Instance = null;
	// m modules
	private Hashtable<Class<? extends SKModule>, SKModule> m_Modules = 
		new Hashtable<Class<? extends SKModule>, SKModule>();
	
	// constructor	
	protected SKMessageHandlerHelper()
	{
	}
	
	// instance	
	public static SKMessageHandlerHelper getInstance()
	{
		if(m_Instance == null)
			m_Instance = new SKMessageHandlerHelper();
		return m_Instance;
	}
	
	// register	
	public void register(Class<? extends SKModule> module)
	{
		try
		{
			// The module class needs an accessible no-argument constructor; registering the same
			// class again replaces the earlier instance. On failure the error is logged and the
			// table is left unchanged.
			m_Modules.put(module, module.newInstance());
		}
		catch (InstantiationException ex)
		{
			SKLoggerHelper.error("register module error!", ex);
		} 
		catch (IllegalAccessException ex)
		{
			SKLoggerHelper.error("register module error!", ex);
		}
	}
	
	// deregister	
	public void deregister(Class<? extends SKModule> module)
	{
		m_Modules.remove(module); 
	}
	
	// create	
	public List<SKMessageHandler> create(SKMessage message)
	{
		List<SKMessageHandler> lstHandler = new LinkedList<SKMessageHandler>();
		SKMessageHandler handler = null;
		for(SKModule module : m_Modules.values())
		{
			handler = module.createHandler(message);
			if(handler != null)
			{
				lstHandler.add(handler);
			}
		}
		return lstHandler;
	}
}
