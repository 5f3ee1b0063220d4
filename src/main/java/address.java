/*
 * Holds one entry's four strings and is saved with the book; toString gives Name, so tree nodes
 * show the name.
 */
import java.io.Serializable;

class address implements Serializable{
	public String Name,Street,City,State;
	public address() {
		Name = Street = City = State = "";
	}
	public address(String iName,String iStreet,String iCity, String iState) {
		Name = iName;
		Street = iStreet;
		City = iCity;
		State = iState;
	}
	@Override
	public String toString() {
		return Name;
	}
}
