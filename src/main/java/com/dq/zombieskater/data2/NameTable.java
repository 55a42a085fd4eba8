/*
 * Loads namePairs.properties into two static maps so ids and names can be looked up in either
 * direction through static getters. Each line that is neither a comment nor blank holds an integer
 * id and a name, split on a space if the line has one, otherwise on a tab. The constructor must
 * run before any lookup. A parse error is printed and ends loading, and the pairs read so far are
 * kept.
 */
package com.dq.zombieskater.data2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NameTable {
	
	/**
	 * Static and reassigned on each construction, so the most recently built NameTable defines the
	 * mapping; a repeated id or name keeps the later line's pair.
	 */
	static HashMap idToName;
	static HashMap nameToId;
	
	public NameTable() {
		FileHandle fileHandle = Gdx.files.internal("namePairs.properties");
		
		idToName = new HashMap();
		nameToId = new HashMap();
		
		BufferedReader reader = new BufferedReader(new InputStreamReader(fileHandle.read()));
		
		try {
			String str = null;
			String[] temp = null;
			
			while((str = reader.readLine()) != null) {
				if(!str.startsWith("#") && !str.equals("")) {
					if(str.contains(" ")) {
						temp = str.split(" ");
						idToName.put(Integer.parseInt(temp[0]), temp[1]);
						nameToId.put(temp[1], Integer.parseInt(temp[0]));
					} else if(str.contains("\t")) {
						temp = str.split("\t");
						idToName.put(Integer.parseInt(temp[0]), temp[1]);
						nameToId.put(temp[1], Integer.parseInt(temp[0]));
					} else {
						idToName.put(Integer.parseInt(temp[0]), temp[1]);
						nameToId.put(temp[1], Integer.parseInt(temp[0]));
					}
				}
			}
			
			Iterator<Map.Entry<Integer, String>> it = idToName.entrySet().iterator();
			
		    while (it.hasNext()) {
		        Map.Entry<Integer, String> pairs = it.next();
		        pairs.getKey();
		        pairs.getValue();
		    }
		     
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(reader);
		}
	}
	/**
	 * Returns null for a name or id that is not in the file.
	 */
	public static Integer getIdByName(String name) {return (Integer) nameToId.get(name);}
	public static String getNameById(Integer id) {return (String) idToName.get(id);}
	
	@Override
	public String toString() {
		// The first line is the entry count, then one (id, name) line per entry in HashMap
		// iteration order.
		String stringToShow = nameToId.size() + "\n";
		Iterator<Map.Entry<Integer, String>> it = idToName.entrySet().iterator();
		
		while(it.hasNext()) {
			Map.Entry<Integer, String> pairs = it.next();
			stringToShow += "(" + pairs.getKey() + ", " + pairs.getValue() + ") " + "\n";
		}
		return stringToShow;
	}
}
