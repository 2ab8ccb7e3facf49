// Stands for the application in jwstandalone.jar.
public class Hello {
    public static void main(String[] args) {
        System.out.println("Hello " + String.join(" ", args));
    }
}
