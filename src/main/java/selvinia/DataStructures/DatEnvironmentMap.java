/*
 * Stores string key/value pairs in insertion order and converts them to and from text with one
 * "key=value" per line. toString writes that form and fromString reads it back, trimming keys and
 * values. populateFromDatFile and the static createEnvironmentMapFromFile read only the text that
 * follows the first occurrence of a marker token. Keys containing "iterator" are the ones
 * IterableContainer reads through getEntries, and removeOldIterationData drops them.
 */
package selvinia.DataStructures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DatEnvironmentMap
{
    /**
     * Declared as HashMap but always built as a LinkedHashMap, so toString, getEntries and the
     * debug printouts follow insertion order.
     */
    HashMap<String, String> environment;

    /**
     * Marker used only by populateFromDatFile; the static reader always splits on the default text
     * instead.
     */
    protected String token = "ENVIRONMENT_KEY_VALUES";
    public String getToken()
    {
        return this.token;
    }

    public void setToken(String newToken)
    {
        this.token = newToken;
    }

    public static final String getDefaultToken()
    {
        // Each call returns a new String object with the same text as the field's initial value.
        return new String("ENVIRONMENT_KEY_VALUES");
    }

    public DatEnvironmentMap()
    {
        environment = new LinkedHashMap<String, String>();

    }
    public HashMap<String,String> getMap()
    {
        return environment;
    }

    
    @Override
    public String toString()
    {
        String s = "";
       for(Map.Entry<String, String> e : environment.entrySet())
        {
            s += e.getKey() + "=" + e.getValue() + "\n";
        }
       
       return s;
    }
    
    public boolean fromString(String s)
    {
        try
        {
            // Entries are added to or overwrite the current map, which is never cleared, and a
            // repeated key keeps its last value. For example "a = b=c\nnoeq" stores key "a" with
            // value "b=c", and skips "noeq" because it has no '='.
            String  a[] = s.trim().split("\\n");
            
            for(int i = 0; i<a.length; i++)
            {
                if(a[i].contains("="))
                {
                    String b[] = a[i].trim().split("=", 2);
                    if(b.length>=1)
                    {
                     String key = b[0].trim();
                     String val = "";
                     if(b.length>=2)
                     {
                         val = b[1].trim();
                     }
                     
                     environment.put(key, val);
                    }
                }
            }
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        

    }

    void populateFromDatFile(String fileContents)
    {
        // split takes the token as a regex, and t[1] is the text between the first and second
        // occurrences. A length of 1 or less means the token never occurs after some text, so
        // nothing is added.
        String t[] = fileContents.split(token);

        if (t.length <= 1)
        {
            return;
        }

        String tt[] = t[1].split("\n");

        for (int i = 0; i < tt.length; i++)
        {
            System.out.println("Index " + i + "  " + tt[i]);
            if (tt[i].contains("="))
            {
                // The limit of 2 keeps any later '=' inside the value. Unlike fromString, the key
                // and value are not trimmed here.
                String ttt[] = tt[i].split("=", 2);
                environment.put(ttt[0], ttt[1]);
            }

        }

        for (Map.Entry<String, String> e : environment.entrySet())
        {
            System.out.println(e.getKey() + "=" + e.getValue());
        }

    }
    
    Set<Map.Entry<String,String>> getEntries()
    {
        return environment.entrySet();
    }
    public static Map<String,String> createEnvironmentMapFromFile(String fileContents)
    {
        // The raw Map type needs the unchecked cast in the printing loop below.
        Map environment  = new LinkedHashMap<String,String>();
        String t[] = fileContents.split(getDefaultToken());

        if (t.length <2)
        {
            return environment;
        }

        String tt[] = t[1].trim().split("\n");
        
        for (int i = 0; i < tt.length; i++)
        {
            System.out.println("Index " + i + "  " + tt[i]);
            
                // A line without '=' splits into one element and fails the length check, so it is
                // skipped without an error.
                String ttt[] = tt[i].split("=", 2);
                if(ttt.length>=2)
                {
                    environment.put(ttt[0], ttt[1]);
                }
            
        }

        for (Map.Entry<String, String> e : (Set<Map.Entry<String,String>>)environment.entrySet())
        {
            System.out.println(e.getKey() + "=" + e.getValue());
        }

        return environment;
    }
    
    //Remove all previous iterator data.
    //Note this only removes entries whose key explicitly contains "iterator".
    void removeOldIterationData()
    {
        // Keys are collected first and removed afterwards, because removing from the map while
        // iterating its entrySet would throw ConcurrentModificationException.
        ArrayList<String> toRemove = new ArrayList();
        for (Map.Entry<String, String> e : environment.entrySet())
        {
            if(e.getKey().contains("iterator"))
            {
                toRemove.add(e.getKey());
            }
        }
        for(int i = 0; i<toRemove.size(); i++)
        {
            environment.remove(toRemove.get(i));
        }
    }
}
