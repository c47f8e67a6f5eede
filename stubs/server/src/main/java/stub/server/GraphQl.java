// Backend stand-in: the GraphQL endpoint (graphql-java). The schema, schema.graphqls, is written from the app's
// operations in com/zalrito/graphql; each type's fields are fetched from the store for the session of the Bearer token.
package stub.server;

import com.google.gson.JsonObject;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GraphQl {

    private final GraphQL graphQl;

    GraphQl(Store store) throws java.io.IOException {
        String sdl;
        try (InputStream in = GraphQl.class.getResourceAsStream("/schema.graphqls")) {
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        RuntimeWiring.Builder builder = RuntimeWiring.newRuntimeWiring()
                .type("Query", t -> t
                        .dataFetcher("me", env -> {
                            Store.User u = store.userOf(((Call) env.getGraphQlContext().get(Call.class)).session);
                            if (u == null) return null;
                            Map<String, Object> me = new LinkedHashMap<>();
                            me.put("id", u.id);
                            me.put("uuid", u.uuid);
                            me.put("name", u.firstname == null ? "" : u.firstname);
                            me.put("city", u.city);
                            return me;
                        })
                        .dataFetcher("appConfig", env -> StandInServer.GSON.fromJson(store.settings.get("app_config"), Map.class))
                        .dataFetcher("permissions", env -> stub.server.routes.MembersRoutes.permissions(store.userOf(((Call) env.getGraphQlContext().get(Call.class)).session))));
        stub.server.routes.DatesGraph.wire(builder, store);
        stub.server.routes.HomeGraph.wire(builder, store);
        graphQl = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), builder.build())).build();
    }

    @SuppressWarnings("unchecked")
    Object execute(Call call) {
        JsonObject body = call.body;
        String query = body != null ? body.get("query").getAsString() : call.params.get("query");
        Map<String, Object> variables = body != null && body.has("variables") && body.get("variables").isJsonObject()
                ? StandInServer.GSON.fromJson(body.get("variables"), Map.class) : Map.of();
        ExecutionResult result = graphQl.execute(ExecutionInput.newExecutionInput()
                .query(query)
                .variables(variables)
                .graphQLContext(Map.of(Call.class, call))
                .build());
        return result.toSpecification();
    }
}
