/*
 * Keeps a named, ordered list of addresses. The name is what a tree node shows. Each *Array method
 * copies one field of every address into a new array, in list order, so index i in any of the four
 * arrays belongs to get(i).
 */
import java.io.Serializable;
import java.util.ArrayList;

class catogory implements Serializable{
	public String Name;
	public ArrayList<address> addresses;
	public catogory(String iName) {
		Name = iName;
		addresses = new ArrayList<address>();
	}
	public void add(address laddress) {
		addresses.add(laddress);
	}
	public int size() {
		return addresses.size();
	}
	public address get(int i) {
		return addresses.get(i);
	}
	public void remove(address laddress) {
		// ArrayList.remove takes out only the first entry equal to laddress and changes nothing if
		// there is none.
		addresses.remove(laddress);
	}
	public String[] nameArray() {
		return addresses.stream().map(laddress -> laddress.Name).toArray(String[]::new);
	}
	public String[] streetArray() {
		return addresses.stream().map(laddress -> laddress.Street).toArray(String[]::new);
	}
	public String[] cityArray() {
		return addresses.stream().map(laddress -> laddress.City).toArray(String[]::new);
	}
	public String[] stateArray() {
		return addresses.stream().map(laddress -> laddress.State).toArray(String[]::new);
	}
	@Override
	public String toString() {
		// Tree nodes show a category by its name.
		return Name;
	}
}
