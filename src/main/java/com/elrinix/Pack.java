/*
 * Describes a content pack: its asset file name, plus a per-entry offset and size read by
 * reflection from the static OFFSETS and SIZES arrays of the class named "K" plus the pack name.
 * get() builds Item entries lazily and caches them.
 */
package com.elrinix;

public final class Pack
{
	protected String name, asset;
	protected Item[] cache;
	protected int[] offsets, sizes;
	protected int size;
	protected boolean isDefault;
	protected Class<?> k;

	protected Pack(String name)
	{
		super();
		
		try
		{
			this.name = name;
			this.asset = "K" + name + Engine.getParameters().getPackExtention();
			// An empty name marks the default pack, whose entries are never redirected.
			this.isDefault = name.length() == 0;
			this.k = Class.forName(Engine.packageName + ".K" + name);
			this.offsets = (int[]) k.getField("OFFSETS").get(k);
			this.sizes = (int[]) k.getField("SIZES").get(k);
			this.cache = new Item[offsets.length];
			this.size = offsets.length;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	public final static Pack createFromAssets(String name)
	{
		return new Pack(name);
	}
	
	public boolean contain(final int id)
	{
		if (id < 0 || id >= size)
		{
			throw new RuntimeException("invalid K index");
		}
		
		return (sizes[id] > 0) ? true : false;
	}
	
	public Item get(final int id)
	{
		if (id < 0 || id >= size)
		{
			throw new RuntimeException("invalid K index");
		}
		
		Item item = cache[id];
		
		if (item == null)
		{
			// In a non-default pack, an entry of size 0 comes from the default pack. For example,
			// if sizes[3] is 0 in pack "X", get(3) returns the default pack's item 3, and it is
			// not cached here.
			if (isDefault || sizes[id] != 0)
			{
				item = new Item();
				
				item.pack = this;
				item.name = "" + id;
				item.size = sizes[id];
				item.offset = offsets[id];

				cache[id] = item;
			}
			else
			{
				item = Engine.getDefaultPack().get(id);
			}
		}
		
		return item;
	}
	
	public String getAsset()
	{
		return asset;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getSize()
	{
		return size;
	}
}
