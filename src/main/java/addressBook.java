/*
 * Keeps the address book as a list of categories, each holding addresses, and copies that
 * structure into a Swing tree. A new book starts with one category, General, holding a placeholder
 * address, and the add without an index puts addresses into the first category.
 */
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

class addressBook implements Serializable{
	public ArrayList<catogory> cato;
	public addressBook() {
		cato = new ArrayList<catogory>();
		cato.add(new catogory("General"));
		add(new address("New Address","New Address","New Address","New Address"));
	}
	public void add(catogory lcatogory) {
		cato.add(lcatogory);
	}
	public void add(address laddress) {
		if(size()>0) {
			get(0).add(laddress);
		}
	}
	public void add(int i, address laddress) {
		if(i<size()) {
			get(i).add(laddress);
		}
	}
	public int size() {
		return cato.size();
	}
	public int totalSize() {
		int total = 0;
		for(int i = 0; i < size(); i++) {
			total += get(i).size();
		}
		return total;
	}
	public catogory get(int i) {
		return cato.get(i);
	}
	public address get(int i,int j) {
		return cato.get(i).get(j);
	}
	public void remove(address laddress) {
		for(int i = 0; i < size(); i++) {
			get(i).remove(laddress);
		}
	}
	/**
	 * Each node's user object is the book's own category or address instance, so a GUI cast or
	 * remove acts on the book's objects; categories with no addresses still get a node.
	 */
	public void toTree(DefaultMutableTreeNode Root) {
		if(this.size()>0) {
			for(int i = 0; i < this.size(); i++) {
				DefaultMutableTreeNode temp = new DefaultMutableTreeNode(this.get(i));
				for(int i2 = 0; i2 < this.get(i).size(); i2++) {
					temp.add(new DefaultMutableTreeNode(this.get(i).get(i2)));
				}
				Root.add(temp);
			}
		}
	}
}
