// Stand-in for Forge's event bus: keeps what is registered on it.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;

public class IEventBus
{
	public final List<Object> listeners = new ArrayList<>();

	public void register(Object target)
	{
		listeners.add(target);
	}
}
